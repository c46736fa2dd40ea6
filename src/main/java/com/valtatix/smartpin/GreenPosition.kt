package com.valtatix.smartpin

/** Which of a hole's two greens a pin stands on; a single green counts as LEFT. */
enum class GreenPosition { LEFT, RIGHT }
