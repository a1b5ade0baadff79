/*
 * Evaluates arithmetic operator calls for an interpreter. The constructor lists the operators the
 * evaluator handles. evaluate maps the function name to an Operator and branches on its ordinal.
 * Each branch checks the argument count, evaluates the operand expressions through the interpreter
 * and wraps the numeric result in a NumberValue. Only addition can produce a StringValue instead,
 * by concatenating. Every branch evaluates its operands in order, first before second.
 */
package app.core;

import java.util.ArrayList;

public final class ArithmeticEvaluator extends EvaluatorBase {

    /**
     * Fills the inherited supportedOperations with the ten operators that evaluate has branches
     * for.
     */
    public ArithmeticEvaluator() {
        this.supportedOperations.add(Operator.ADD);
        this.supportedOperations.add(Operator.DIVIDE);
        this.supportedOperations.add(Operator.MODULUS);
        this.supportedOperations.add(Operator.MULTIPLY);
        this.supportedOperations.add(Operator.NEGATE);
        this.supportedOperations.add(Operator.POST_DECREMENT);
        this.supportedOperations.add(Operator.POST_INCREMENT);
        this.supportedOperations.add(Operator.PRE_DECREMENT);
        this.supportedOperations.add(Operator.PRE_INCREMENT);
        this.supportedOperations.add(Operator.SUBTRACT);
    }

    /**
     * The result is the interpreter's evaluation of the operands combined by the operator. Operand
     * expressions are passed in unevaluated in parameters.
     */
    @Override
    public final EvalValue evaluate(String functionName, Interpreter interpreter, ArrayList parameters) {
        Operator postDecrement = Operator.POST_DECREMENT;
        // Dispatch is by Operator ordinal. The names passed to checkArgCount show that 0 is ADD,
        // 21 DIVIDE, 59 SUBTRACT, 44 MODULUS, 45 MULTIPLY and 46 NEGATE. Reordering the Operator
        // enum would send names to the wrong branch.
        int ordinal = EvalSupport.operatorFor(functionName).ordinal();
        if (ordinal != 0) {
            if (ordinal != 21) {
                if (ordinal != 59) {
                    if (ordinal != 52 && ordinal != 53) {
                        if (ordinal != 55 && ordinal != 56) {
                            switch (ordinal) {
                                case 44:
                                    {
                                        EvalSupport.checkArgCount("MODULUS", 2, parameters);
                                        // This is Java's floating-point remainder, which keeps the
                                        // dividend's sign: -7 and 3 give -1.0, and a zero divisor
                                        // gives NaN instead of an exception.
                                        Double number = interpreter.evaluate((EvalValue) parameters.get(0)).toNumber() % interpreter.evaluate((EvalValue) parameters.get(1)).toNumber();
                                        return new NumberValue(number);
                                    }
                                case 45:
                                    {
                                        EvalSupport.checkArgCount("MULTIPLY", 2, parameters);
                                        Double number = interpreter.evaluate((EvalValue) parameters.get(0)).toNumber() * interpreter.evaluate((EvalValue) parameters.get(1)).toNumber();
                                        return new NumberValue(number);
                                    }
                                case 46:
                                    {
                                        EvalSupport.checkArgCount("NEGATE", 1, parameters);
                                        // Negating zero gives -0.0.
                                        Double number = -interpreter.evaluate((EvalValue) parameters.get(0)).toNumber();
                                        return new NumberValue(number);
                                    }
                                default:
                                    // Any other ordinal is reported through unsupportedOperation.
                                    // If that call returns, throw null raises a
                                    // NullPointerException, so no value is ever returned here.
                                    unsupportedOperation(functionName);
                                    throw null;
                            }
                        }
                        // Single operand: yields its evaluated value
                        EvalSupport.checkArgCount(functionName, 1, parameters);
                        return interpreter.evaluate((EvalValue) parameters.get(0));
                    }
                    // Evaluates both operands and yields the first
                    EvalSupport.checkArgCount(functionName, 2, parameters);
                    EvalValue first = interpreter.evaluate((EvalValue) parameters.get(0));
                    interpreter.evaluate((EvalValue) parameters.get(1));
                    return first;
                }
                // Subtraction is computed as the first operand plus the negated second one. For 7
                // and 2, negated is -2.0 and difference is -2.0 + 7.0 = 5.0.
                EvalSupport.checkArgCount("SUBTRACT", 2, parameters);
                // The first operand is evaluated before the second, so side effects in operand
                // expressions happen left to right.
                EvalValue minuend = interpreter.evaluate((EvalValue) parameters.get(0));
                Double negated = -interpreter.evaluate((EvalValue) parameters.get(1)).toNumber();
                Double subtrahend = negated == null ? Double.valueOf(Double.NaN) : negated;
                double minuendValue = minuend.toNumber();
                Double difference = subtrahend + minuendValue;
                return new NumberValue(difference);
            }
            EvalSupport.checkArgCount("DIVIDE", 2, parameters);
            // Floating-point division does not throw on zero: 1 / 0 gives Infinity and 0 / 0 gives
            // NaN.
            Double number = interpreter.evaluate((EvalValue) parameters.get(0)).toNumber() / interpreter.evaluate((EvalValue) parameters.get(1)).toNumber();
            return new NumberValue(number);
        }
        EvalSupport.checkArgCount("ADD", 2, parameters);
        EvalValue left = interpreter.evaluate((EvalValue) parameters.get(0));
        EvalValue right = interpreter.evaluate((EvalValue) parameters.get(1));
        EvalValue result;
        // Concatenates as text when either operand is not purely numeric
        if (!(left instanceof CompositeValue) && !(left instanceof StringValue) && !(right instanceof CompositeValue) && !(right instanceof StringValue)) {
            double leftValue = left.toNumber();
            // With plain numbers, 2 and 3 give a NumberValue of 5.0.
            Double sum = right.toNumber() + leftValue;
            result = new NumberValue(sum);
        } else {
            String text = String.valueOf(left.asString()).concat(String.valueOf(right.asString()));
            result = new StringValue(text);
        }
        return result;
    }
}
