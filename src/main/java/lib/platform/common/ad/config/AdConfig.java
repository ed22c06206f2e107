package lib.platform.common.ad.config;

/** How an ad is rendered (implemented by the presenter listener that renders it). */
public interface AdConfig {
}
