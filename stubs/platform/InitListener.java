// Stand-in for the Vungle (Liftoff) SDK's initialization listener (a renamed name): only the members this app's code names.
package platform;

public interface InitListener {
}
