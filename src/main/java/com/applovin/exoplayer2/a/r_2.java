/*
 * Reuses the selector c and two untyped values d and e across invoke, accept and execute, and
 * additionally handles a purchase-acknowledge result. The c values invoke handles (0 to 3) and
 * those accept handles (5 to 8) overlap only through defaults: an instance built with c 0 and
 * called through accept falls to the LinearParser branch. The arguments must suit the path it is
 * called through, or a cast fails.
 */
package com.applovin.exoplayer2.a;

import androidx.constraintlayout.core.state.f_2;

import com.android.billingclient.api.e_2;
import com.applovin.exoplayer2.l.p_2;
import com.smaato.sdk.video.fi.NonNullConsumer;
import com.smaato.sdk.video.fi.NonNullConsumerUtils;
import com.smaato.sdk.video.vast.model.Ad;
import com.smaato.sdk.video.vast.model.Companion;
import com.smaato.sdk.video.vast.model.Linear;
import com.smaato.sdk.video.vast.parser.AdParser;
import com.smaato.sdk.video.vast.parser.CompanionParser;
import com.smaato.sdk.video.vast.parser.LinearParser;
import com.smaato.sdk.video.vast.parser.ParseResult;

import java.util.List;

import common.MediaItemHolder;

import handler.CleanHandler;

import app.iap.BillingManager;

import logging.Logger2;

import acknowledge.AcknowledgeListener;

import stats.StatsCollector;

import drm.DrmKeysListener;

public final class r_2 implements p_2.a_2, CleanHandler.CleanListener, MediaItemHolder.MediaItemListener, NonNullConsumer, AcknowledgeListener {

	public r_2(int i, Object first, Object second) {
		this.c = i;
		this.d = first;
		this.e = second;
	}

	@Override
	public final void a(e_2 result) {
		String token = (String) this.d;
		BillingManager.AcknowledgeCallback callback = (BillingManager.AcknowledgeCallback) this.e;
		Logger2 logger = BillingManager.LOGGER;
		// Response code 0 counts as success; any other code, positive or negative, is logged as a
		// failure with the token.
		int responseCode = result.a;
		Logger2 log = BillingManager.LOGGER;
		if (responseCode == 0) {
			android.support.v4.media.MapLogHelper.logDebug("AcknowledgePurchase success, token:", token, log);
		} else {
			log.debug("AcknowledgePurchase failed: " + result.a + ", token: " + token, null);
		}
		// The log line after the callback check states the outcome again, so one acknowledge
		// produces two debug lines.
		boolean success = result.a == 0;
		// Null check on the callback.
		((f_2) callback).getClass();
		log.debug("Acknowledge purchase: " + token + " result: " + success, null);
	}

	@Override
	public final void invoke(Object obj) {
		int i = this.c;
		Object first = this.d;
		Object second = this.e;
		switch (i) {
			case 0:
				a_2.v((b.a_2) first, (com.applovin.exoplayer2.m.o_2) second, (b) obj);
				return;
			case 1:
				a_2.h0((b.a_2) first, (com.applovin.exoplayer2.h.m_2) second, (b) obj);
				return;
			// Seek start is sent before seek processed; c 2 has no case and, like any other value,
			// fires onRenderedFirstFrame.
			case 3:
				DrmKeysListener eventListener = (DrmKeysListener) obj;
				eventListener.onSeekStarted();
				eventListener.onSeekProcessed();
				return;
			default:
				((DrmKeysListener) obj).onRenderedFirstFrame();
				return;
		}
	}

	@Override
	public final Object execute() {
		StatsCollector collector = (StatsCollector) this.d;
		// Saves the whole iterable from e in one call, then returns null because the listener
		// needs a result.
		collector.store.saveAll((Iterable) this.e);
		return null;
	}

	@Override
	public final void accept(Object obj) {
		int i = this.c;
		Object first = this.d;
		Object second = this.e;
		// c 5 combines two consumers, 6 to 8 feed a parse result into an ad or companion builder
		// list, and any other value goes to the linear parser.
		switch (i) {
			case 5:
				NonNullConsumerUtils.a((NonNullConsumer) first, (NonNullConsumer) second, obj);
				return;
			case 6:
				AdParser.d((Ad.Builder) first, (List) second, (ParseResult) obj);
				return;
			case 7:
				CompanionParser.e((Companion.Builder) first, (List) second, (ParseResult) obj);
				return;
			case 8:
				CompanionParser.j((List) first, (List) second, (ParseResult) obj);
				return;
			default:
				LinearParser.c((Linear.Builder) first, (List) second, (ParseResult) obj);
				return;
		}
	}

	// Selects which callback body runs.
	public final int c;
	public final Object d;
	public final Object e;
}
