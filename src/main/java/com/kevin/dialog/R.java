package com.kevin.dialog;

public final class R {
    private R() {
    }
}
