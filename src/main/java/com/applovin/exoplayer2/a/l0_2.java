/*
 * Every static method here takes a listener of type b, mostly with a b.a_2 holder and
 * event-specific values, and returns without reading any argument, so a call has no effect and no
 * result.
 */
package com.applovin.exoplayer2.a;

import androidx.annotation.Nullable;

import com.applovin.exoplayer2.ab_2;
import com.applovin.exoplayer2.ac_2;
import com.applovin.exoplayer2.ak_2;
import com.applovin.exoplayer2.am_2;
import com.applovin.exoplayer2.an_2;
import com.applovin.exoplayer2.c.e_2;
import com.applovin.exoplayer2.h.ad_2;
import com.applovin.exoplayer2.m.o_2;

import java.io.IOException;

/** No-op default implementations of the listener callbacks. */
public final class l0_2 {

	/**
	 * The drm session reference is marked nullable, but since no parameter here is ever read, null
	 * in any position is accepted without error.
	 */
	public static void A(b audioListener, b.a_2 holder, com.applovin.exoplayer2.v_2 format, @Nullable com.applovin.exoplayer2.c.h_2 drmSessionReference) {
	}

	public static void B(b audioListener, b.a_2 holder, Exception exc) {
	}

	public static void C(b audioListener, b.a_2 holder, Object obj, long time) {
	}

	public static void D(b audioListener, b.a_2 holder, String str) {
	}

	@Deprecated
	public static void E(b audioListener, b.a_2 holder, String str, long time) {
	}

	public static void F(b audioListener, b.a_2 holder, String str, long time, long duration) {
	}

	public static void G(b audioListener, b.a_2 holder, boolean flag) {
	}

	@Deprecated
	public static void H(b audioListener, b.a_2 holder, boolean flag, int i) {
	}

	/**
	 * Unlike the others, this one takes a timeline and an events object instead of a holder; it
	 * ignores them just the same.
	 */
	public static void I(b audioListener, an_2 timeline, b.b_2 events) {
	}

	@Deprecated
	public static void J(b audioListener, b.a_2 holder) {
	}

	public static void K(b audioListener, b.a_2 holder, int i) {
	}

	public static void L(b audioListener, b.a_2 holder, int i, long time, long duration) {
	}

	@Deprecated
	public static void M(b audioListener, b.a_2 holder, int i, e_2 decoderCounters) {
	}

	public static void N(b audioListener, b.a_2 holder, e_2 decoderCounters) {
	}

	public static void O(b audioListener, b.a_2 holder, com.applovin.exoplayer2.h.j_2 loadEventInfo, com.applovin.exoplayer2.h.m_2 mediaLoadData) {
	}

	@Deprecated
	public static void P(b audioListener, b.a_2 holder, com.applovin.exoplayer2.v_2 format) {
	}

	public static void Q(b audioListener, b.a_2 holder, com.applovin.exoplayer2.v_2 format, @Nullable com.applovin.exoplayer2.c.h_2 drmSessionReference) {
	}

	public static void R(b audioListener, b.a_2 holder, Exception exc) {
	}

	public static void S(b audioListener, b.a_2 holder, String str) {
	}

	@Deprecated
	public static void T(b audioListener, b.a_2 holder, String str, long time) {
	}

	public static void U(b audioListener, b.a_2 holder, String str, long time, long duration) {
	}

	public static void V(b audioListener, b.a_2 holder, boolean flag) {
	}

	public static void W(b audioListener, b.a_2 holder, boolean flag, int i) {
	}

	@Deprecated
	public static void X(b audioListener, b.a_2 holder) {
	}

	public static void Y(b audioListener, b.a_2 holder, int i) {
	}

	public static void Z(b audioListener, b.a_2 holder, e_2 decoderCounters) {
	}

	@Deprecated
	public static void a(b audioListener, b.a_2 holder) {
	}

	public static void a0(b audioListener, b.a_2 holder, com.applovin.exoplayer2.h.j_2 loadEventInfo, com.applovin.exoplayer2.h.m_2 mediaLoadData) {
	}

	public static void b(b audioListener, b.a_2 holder, float value) {
	}

	public static void b0(b audioListener, b.a_2 holder, Exception exc) {
	}

	public static void c(b audioListener, b.a_2 holder, int i) {
	}

	public static void c0(b audioListener, b.a_2 holder, boolean flag) {
	}

	public static void d(b audioListener, b.a_2 holder, int first, int second) {
	}

	public static void d0(b audioListener, b.a_2 holder) {
	}

	@Deprecated
	public static void e(b audioListener, b.a_2 holder, int first, int second, int third, float value) {
	}

	@Deprecated
	public static void e0(b audioListener, b.a_2 holder, int i) {
	}

	public static void f(b audioListener, b.a_2 holder, int i, long time) {
	}

	public static void f0(b audioListener, b.a_2 holder, e_2 decoderCounters) {
	}

	public static void g(b audioListener, b.a_2 holder, int i, long time, long duration) {
	}

	public static void g0(b audioListener, b.a_2 holder, Exception exc) {
	}

	@Deprecated
	public static void h(b audioListener, b.a_2 holder, int i, e_2 decoderCounters) {
	}

	@Deprecated
	public static void h0(b audioListener, b.a_2 holder, boolean flag) {
	}

	@Deprecated
	public static void i(b audioListener, b.a_2 holder, int i, com.applovin.exoplayer2.v_2 format) {
	}

	public static void i0(b audioListener, b.a_2 holder) {
	}

	@Deprecated
	public static void j(b audioListener, b.a_2 holder, int i, String str, long time) {
	}

	public static void j0(b audioListener, b.a_2 holder, int i) {
	}

	public static void k(b audioListener, b.a_2 holder, long time) {
	}

	public static void k0(b audioListener, b.a_2 holder, boolean flag) {
	}

	public static void l(b audioListener, b.a_2 holder, long time, int i) {
	}

	public static void l0(b audioListener, b.a_2 holder) {
	}

	public static void m(b audioListener, b.a_2 holder, @Nullable ab_2 mediaItemData, int i) {
	}

	public static void m0(b audioListener, b.a_2 holder, int i) {
	}

	public static void n(b audioListener, b.a_2 holder, ac_2 playbackError) {
	}

	public static void n0(b audioListener, b.a_2 holder) {
	}

	public static void o(b audioListener, b.a_2 holder, ak_2 audioSinkException) {
	}

	public static void o0(b audioListener, b.a_2 holder) {
	}

	public static void p(b audioListener, b.a_2 holder, am_2 audioSinkConfig) {
	}

	public static void q(b audioListener, b.a_2 holder, an_2.a_2 tag) {
	}

	public static void r(b audioListener, b.a_2 holder, an_2.e_2 oldPosition, an_2.e_2 newPosition, int i) {
	}

	public static void s(b audioListener, b.a_2 holder, e_2 decoderCounters) {
	}

	public static void t(b audioListener, b.a_2 holder, com.applovin.exoplayer2.g.a_2 metadata) {
	}

	public static void u(b audioListener, b.a_2 holder, ad_2 streamSettings, com.applovin.exoplayer2.j.h_2 trackInfo) {
	}

	public static void v(b audioListener, b.a_2 holder, com.applovin.exoplayer2.h.j_2 loadEventInfo, com.applovin.exoplayer2.h.m_2 mediaLoadData) {
	}

	/**
	 * The IOException arrives as an argument and is neither thrown nor logged, so a failed load
	 * reported here is silently dropped.
	 */
	public static void w(b audioListener, b.a_2 holder, com.applovin.exoplayer2.h.j_2 loadEventInfo, com.applovin.exoplayer2.h.m_2 mediaLoadData, IOException exception, boolean flag) {
	}

	public static void x(b audioListener, b.a_2 holder, com.applovin.exoplayer2.h.m_2 mediaLoadData) {
	}

	public static void y(b audioListener, b.a_2 holder, o_2 trackGroupArray) {
	}

	@Deprecated
	public static void z(b audioListener, b.a_2 holder, com.applovin.exoplayer2.v_2 format) {
	}
}
