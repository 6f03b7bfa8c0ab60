/*
 * Backs a Kotlin platform Random with the calling thread's ThreadLocalRandom. It fetches that
 * generator on every getImpl call, so each thread draws from its own generator.
 */
package app.random;

import kotlin.jvm.internal.Intrinsics;

import kotlin.random.AbstractPlatformRandom;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

public final class ThreadLocalRandomSource extends AbstractPlatformRandom {
    @Override
    public Random getImpl() {
        Random current = ThreadLocalRandom.current();
        // The Kotlin check throws if the value is null and otherwise passes it through unchanged.
        Intrinsics.checkNotNullExpressionValue(current, "current()");
        return current;
    }
}
