package defaults;

/** The configuration that tween.Defaults shares. */
public class DefaultConfig {
}
