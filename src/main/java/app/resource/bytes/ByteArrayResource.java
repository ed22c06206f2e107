/*
 * Holds a non-null byte array as a loaded resource: get returns that same array without copying,
 * getSize reports its length in bytes, and recycle has nothing to release.
 */
package app.resource.bytes;

import androidx.annotation.NonNull;

import app.engine.LoadedResource;
import app.validation.NullChecks;

public final class ByteArrayResource implements LoadedResource<byte[]> {
    public final byte[] bytes;

    public ByteArrayResource(byte[] bArr) {
        NullChecks.checkNotNull(bArr);
        this.bytes = bArr;
    }

    @Override // app.engine.LoadedResource
    @NonNull
    public final byte[] get() {
        return this.bytes;
    }

    @Override // app.engine.LoadedResource
    @NonNull
    public final Class<byte[]> getResourceClass() {
        return byte[].class;
    }

    @Override // app.engine.LoadedResource
    public final int getSize() {
        return this.bytes.length;
    }

    @Override // app.engine.LoadedResource
    public final void recycle() {
    }
}
