package com.welvelix.common.ad.provider;

import com.welvelix.common.ad.model.AdProviderEntity;

/** One ad source of an ad presenter. */
public abstract class AdProvider {
    public final AdProviderEntity entity;

    protected AdProvider(AdProviderEntity entity) {
        this.entity = entity;
    }

    public AdProviderEntity getAdProviderEntity() {
        return entity;
    }
}
