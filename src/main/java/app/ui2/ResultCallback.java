package app.ui2;

/** Receives a result through onResult(x); one function type with C1.l_2. */
public interface ResultCallback extends C1.l_2 {
}
