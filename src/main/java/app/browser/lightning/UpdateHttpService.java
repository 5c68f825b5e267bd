package app.browser.lightning;

/**
 * The network service of the update check: its requests go through OkHttp (the XUpdate stand-in's client).
 */
public final class UpdateHttpService {
}
