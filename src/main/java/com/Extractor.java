/*
 * Contract for pulling data from an ExtractorInput into an ExtractorOutput, with probing, seeking
 * and release steps.
 */
package com;

import java.io.IOException;

public interface Extractor {
    boolean canRead(ExtractorInput input) throws IOException, InterruptedException;

    void init(ExtractorOutput output);

    int read(ExtractorInput input, ExtractorPosition position) throws IOException, InterruptedException;

    void seek(long position, long time);

    void release();
}
