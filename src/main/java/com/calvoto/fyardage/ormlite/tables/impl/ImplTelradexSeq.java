package com.calvoto.fyardage.ormlite.tables.impl;

/**
 * Something that stands for one golf club (a list row), known by the club's seq.
 */
public interface ImplTelradexSeq {
    int getTelradexSeq();
}
