package com.valtatix.gds.db;

import androidx.collection.ArrayMap;

import kotlin.jvm.functions.Function1;

/**
 * Function over an ArrayMap that picks a relationship fetch by kind. Kind 0 uses the kind-zero
 * fetch, and every other value uses the default one.
 */
public final class CacheDaoMapFunction 
implements Function1 {
    public final int kind;
    public final CacheDao_Impl dao;

    public CacheDaoMapFunction(CacheDao_Impl cacheDao_Impl, int i) {
        this.kind      = i;
        this.dao      = cacheDao_Impl;
    }

    @Override
    public final Object invoke(Object obj) {
        switch(this.kind) {
            case 0:
                // The argument must be an ArrayMap, or the cast throws ClassCastException.
                return CacheDao_Impl.fetchRelationshipKindZero(this.dao, (ArrayMap) obj);
            default:
                return CacheDao_Impl.fetchRelationshipDefaultKind(this.dao, (ArrayMap) obj);
        }
    }
}
