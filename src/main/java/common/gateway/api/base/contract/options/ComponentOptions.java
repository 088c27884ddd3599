package common.gateway.api.base.contract.options;

/**
 * Options the component factory builds the SDK's component with (a VolumeRatioCalculator).
 */
public interface ComponentOptions {
}
