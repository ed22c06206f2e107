/*
 * One NullableFunction class whose behaviour is picked by the kind given at construction; kind 0
 * returns its input unchanged via IdentityFunctions.identity.
 */
package functions;

import com.smaato.sdk.core.util.fi.NullableFunction;
import com.smaato.sdk.video.vast.buildlight.WrapperResolver;
import com.smaato.sdk.video.vast.parser.ParseError;

public final class KindedFunction implements NullableFunction {

    public final int kind;

    public KindedFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                return IdentityFunctions.identity(obj);
            default:
                // Every nonzero kind casts the input to ParseError, so any other non-null input
                // throws ClassCastException.
                return WrapperResolver.c((ParseError) obj);
        }
    }
}
