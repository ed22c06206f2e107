/*
 * OkHttp request body that sends a fixed byte array as application/octet-stream, reports the array
 * length as its content length and writes the bytes in 10 KB slices.
 */
package app.networkspeed;

import androidx.annotation.NonNull;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;

public final class OctetStreamRequestBody extends RequestBody {
    public final byte[] content;
    public final String mediaType;

    public OctetStreamRequestBody(byte[] content) {
        this.content = content;
        this.mediaType = "application/octet-stream";
    }

    @Override
    public long contentLength() {
        return this.content.length;
    }

    @Override
    public MediaType contentType() {
        return MediaType.parse(this.mediaType);
    }

    @Override
    public void writeTo(@NonNull BufferedSink sink) {
        int subSize = 10240; //10K    10*1024
        int index = 0;//偏移量
        //计算出要分多少次传输
        int totalSize = this.content.length;
        // This is ceiling division: 25,600 bytes gives 2 with a remainder, so 3 slices of 10,240,
        // 10,240 and 5,120 bytes. An empty array gives 0 slices and writes nothing.
        int count = totalSize % subSize == 0 ? totalSize / subSize : totalSize / subSize + 1;
        //开始分批上传
        for (int i = 0; i < count; i++) {
            //每段所占字节数
            int size = i != count - 1 ? subSize : totalSize - index;
            sink.buffer().write(this.content, index, size);
            sink.buffer().flush();// 刷新数据
            //下一段
            index += size;
        }


    }
}
