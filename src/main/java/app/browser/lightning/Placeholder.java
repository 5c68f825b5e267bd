package app.browser.lightning;

public final class Placeholder {}
