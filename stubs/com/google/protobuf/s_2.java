// Stand-in for protobuf-lite's generated message (GeneratedMessageLite), under the name the app's merged dispatcher classes use; only the
// members they call.
package com.google.protobuf;

/** A generated message; a_2 builds one (k() before a write, d the message, i() the built message). */
public class s_2 {
    public static class a_2 {
        public Object d;

        public a_2(Object message) {
            this.d = message;
        }

        /** Copies the message before a write (here the builder owns its message already). */
        public void k() {
        }

        public Object i() {
            return d;
        }
    }
}
