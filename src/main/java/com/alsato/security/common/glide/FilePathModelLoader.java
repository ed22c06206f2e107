package com.alsato.security.common.glide;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import b0.f_2;
import b0.i_2;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;

import fileaccess.FileResolver;
import fileaccess.PathInputStream;

import h0.o_2;
import h0.p_2;
import h0.s_2;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;

public final class FilePathModelLoader implements o_2<FilePathModelLoader.FilePathModel, InputStream> {

    @Override
    public boolean a(@NonNull FilePathModel filePathModel) {
        return true;
    }

    @Nullable
    @Override
    public o_2.a_2<InputStream> b(@NonNull FilePathModel model, int width, int height, @NonNull i_2 options) {
        return new o_2.a_2<>(model, new FilePathFetcher(model));
    }

    public static final class FilePathFetcher implements DataFetcher<InputStream> {

        public final String filePath;
        public PathInputStream stream;

        /**
         * The path is copied once, so later changes to the model don't affect this fetcher.
         */
        public FilePathFetcher(FilePathModel model) {
            this.filePath = model.getFilePath();
        }

        @NonNull
        @Override
        public Class<InputStream> getDataClass() {
            return InputStream.class;
        }

        /**
         * Closes the stream opened in loadData, which holds the file open until Glide calls
         * cleanup.
         */
        @Override
        public void cleanup() {
            com.google.ads.mediation.unity.b.k(stream);
        }

        @Override
        public void cancel() {

        }

        @NonNull
        @Override
        public b0.a_2 getDataSource() {
            return b0.a_2.LOCAL;
        }

        @Override
        public void loadData(@NonNull Priority priority, @NonNull DataFetcher.DataCallback<? super InputStream> callback) {
            try {
                File file = FileResolver.resolve(filePath);
                // Opening the stream throws FileNotFoundException when the resolved path can't be
                // read.
                stream = file == null ? null : new PathInputStream(file.getAbsolutePath());
                callback.onDataReady(stream);

            } catch (FileNotFoundException e) {
                e.printStackTrace();
                callback.onLoadFailed(e);
            }
        }
    }

    public interface FilePathModel extends f_2 {

        String getFilePath();
    }

    public static final class FilePathLoaderFactory implements p_2<FilePathModel, InputStream> {

        @NonNull
        @Override
        public o_2<FilePathModel, InputStream> b(@NonNull s_2 multiFactory) {
            return new FilePathModelLoader();
        }
    }
}
