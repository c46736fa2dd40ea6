package com.calvoto.fyardage.model;

public class NormevelInfo {
}
