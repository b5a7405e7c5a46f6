package app.glue;

/**
 * Exposes a single p3.b_2 value through getSource.
 */
public interface Source {
    p3.b_2 getSource();
}
