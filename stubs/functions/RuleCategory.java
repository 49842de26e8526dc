// Kotlin's Function1 under the shrunk name functions.RuleCategory, written as invoke(x); one
// function type with C1.l_2.
package functions;

public interface RuleCategory extends app.tasks.Function {
}
