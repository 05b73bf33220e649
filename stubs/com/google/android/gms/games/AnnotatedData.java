// Stand-in for Play Games' AnnotatedData.
package com.google.android.gms.games;

public record AnnotatedData<T>(T get) {}
