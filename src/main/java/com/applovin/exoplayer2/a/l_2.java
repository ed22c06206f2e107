/*
 * Holds a holder and a name from construction and, on invoke, hands them with the listener cast to
 * b to a_2.E when c is 0, or to a_2.c for any other value.
 */
package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.l.p_2;

public final class l_2 implements p_2.a_2 {
	// Selects which callback body runs.
	public final int c;

	public l_2(b.a_2 holder, String name, int i) {
		this.c = i;
		this.d = holder;
		this.e = name;
	}

	@Override
	public final void invoke(Object obj) {
		int i = this.c;
		b.a_2 holder = this.d;
		String name = this.e;
		switch (i) {
			case 0:
				a_2.E(holder, name, (b) obj);
				return;
			default:
				a_2.c(holder, name, (b) obj);
				return;
		}
	}

	public final b.a_2 d;
	public final String e;
}
