package com.valtatix.smartpin

/** The service state as SmartPinLibCallback listeners see it. */
enum class SmartPinServiceState { NONE, INIT, INIT_DELAY, RUNNING, NOT_SUPPORTED }
