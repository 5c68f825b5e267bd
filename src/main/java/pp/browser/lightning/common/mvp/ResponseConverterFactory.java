package pp.browser.lightning.common.mvp;

import retrofit2.Converter;

/**
 * The APIs built with this factory take and return raw RequestBody and ResponseBody, which
 * Retrofit converts itself before any added factory is asked, so this factory adds no converter.
 */
public class ResponseConverterFactory extends Converter.Factory {
}
