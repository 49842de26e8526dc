// Stand-in for Kotlin's FunctionBase: getArity() is the number of parameters.
package callable;

public interface FunctionBase {
    int getArity();
}
