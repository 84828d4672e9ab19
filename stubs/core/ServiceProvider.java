// Stand-in for the Unity Ads SDK (SCAR adapter)'s ServiceProvider: a provider of one service.
package core;

public interface ServiceProvider<T> {
    T get();
}
