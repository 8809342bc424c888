// Stand-in for the Google Mobile Ads SDK internals (not served here).
package com;

import java.util.concurrent.Callable;

public interface TaskExecutor {
    <T> FutureResult<T> submit(Callable<T> task);
}
