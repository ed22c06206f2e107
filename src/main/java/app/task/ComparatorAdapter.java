/*
 * Wraps a BinaryFunction as a java.util.Comparator by handing the delegate and each compared pair
 * to p2_2$a.a for the result.
 */
package app.task;

import app.function.BinaryFunction;

import com.chartboost.sdk.impl.p2_2$a;
import com.chartboost.sdk.impl.p2_2$a$a;

import java.util.Comparator;

public final class ComparatorAdapter implements Comparator {
	public final BinaryFunction delegate;

	public ComparatorAdapter(p2_2$a$a delegate) {
		this.delegate = delegate;
	}

	@Override
	public final int compare(Object a, Object b) {
		return p2_2$a.a(this.delegate, a, b);
	}
}
