package ad.mediation.adapters;

/** Marks an instance that takes an adapter's init callbacks (see InterstitialNetwork). */
public interface InitEvents {
}
