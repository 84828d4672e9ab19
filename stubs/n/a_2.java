// Stand-in for a renamed AppLovin SDK function type (n.a_2) that a dispatcher implements and hands back to the SDK.
package n;

public interface a_2 {
    Object apply(Object input);
}
