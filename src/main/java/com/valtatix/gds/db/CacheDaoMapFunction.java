package com.valtatix.gds.db;

import androidx.collection.ArrayMap;

import kotlin.jvm.functions.Function1;

/**
 * Function over an ArrayMap that picks a relationship fetch by kind. Kind 0 fetches RalneDexInfo
 * rows, and every other value fetches UndulationMapInfo rows.
 */
public final class CacheDaoMapFunction 
implements Function1 {
    public final int kind;
    public final CacheDao_Impl dao;

    public CacheDaoMapFunction(CacheDao_Impl dao, int kind) {
        this.kind      = kind;
        this.dao      = dao;
    }

    @Override
    public final Object invoke(Object map) {
        switch(this.kind) {
            case 0:
                // The argument must be an ArrayMap, or the cast throws ClassCastException.
                return CacheDao_Impl.fetchRelationshipRalneDexInfo(this.dao, (ArrayMap) map);
            default:
                return CacheDao_Impl.fetchRelationshipUndulationMapInfo(this.dao, (ArrayMap) map);
        }
    }
}
