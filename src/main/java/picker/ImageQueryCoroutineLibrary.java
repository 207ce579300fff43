/*
 * Wraps rowSequence in m7.a_2 unless it already is one, so applying the step again never nests a
 * second wrapper.
 */
package picker;


/**
 * Kotlin stdlib code R8 inlined into ImageQueryCoroutine, moved here unchanged: the constrainOnce
 * step of generateSequence, replaced there by SequencesKt.generateSequence. The served
 * kotlin-stdlib jar holds the real code, so this file stays left out of the build.
 */
final class ImageQueryCoroutineLibrary {
    void inlinedConstrainOnce() {
            if (!(rowSequence instanceof m7.a_2)) {
                m7.a_2 wrapped = new m7.a_2(rowSequence);
                rowSequence = wrapped;
            }
    }
}
