package app.base;

import com.google.api.client.googleapis.batch.json.JsonBatchCallback;

/**
 * Base class for {@link JsonBatchCallback} implementations, whose failures come as a GoogleJsonError.
 */
public abstract class ConverterBase<T> extends JsonBatchCallback<T> {
}
