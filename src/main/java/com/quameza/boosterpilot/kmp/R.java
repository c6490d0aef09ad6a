package com.quameza.boosterpilot.kmp;

public final class R {
  private R() {
  }
}
