// Stand-in for protobuf-lite's message (as the transport serialises it), under the name the app's merged dispatcher classes use; only the
// members they call.
package proto;

import java.io.IOException;

/** A message: its encoded size, how it writes itself and its error text. */
public interface ProtoMessage {
    int computeSize(Object schema);

    void writeTo(com.google.protobuf.i_2.a_2 output) throws IOException;

    String errorMessage(String target);
}
