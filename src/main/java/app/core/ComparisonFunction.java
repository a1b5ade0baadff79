/*
 * Evaluates the eight comparison operators over Value operands with loose, strict and ordering
 * rules. evaluate maps the function name to an operator, requires exactly two operands and
 * evaluates left before right. It then dispatches to isEqual, isStrictEqual, isLess or
 * isLessOrEqual. Greater-than forms swap the operands, and not-equal forms negate. LazyStringValue
 * operands are turned into StringValue before comparing, so both string kinds behave alike.
 */
package app.core;

import java.util.ArrayList;

public final class ComparisonFunction extends FunctionBase {
  public ComparisonFunction() {
    supported.add(ComparisonOperator.EQUALS);
    supported.add(ComparisonOperator.GREATER_THAN);
    supported.add(ComparisonOperator.GREATER_THAN_EQUALS);
    supported.add(ComparisonOperator.IDENTITY_EQUALS);
    supported.add(ComparisonOperator.IDENTITY_NOT_EQUALS);
    supported.add(ComparisonOperator.LESS_THAN);
    supported.add(ComparisonOperator.LESS_THAN_EQUALS);
    supported.add(ComparisonOperator.NOT_EQUALS);
  }

  /**
   * Loose equality: operands of the same class compare by value, while mixed classes are converted
   * step by step and re-checked recursively.
   */
  public static boolean isEqual(Value left, Value right) {
    if (left.getClass().equals(right.getClass())) {
      if ((left instanceof UndefinedValue) || (left instanceof NullValue)) {
        return true;
      }
      if (left instanceof NumberValue) {
        // NaN on either side gives false, so a NaN number never equals itself.
        return (!Double.isNaN(left.asNumber().doubleValue()) && !Double.isNaN(right.asNumber().doubleValue()) && left.asNumber().doubleValue() == right.asNumber().doubleValue());
      }
      if (left instanceof StringValue) {
        return left.asString().equals(right.asString());
      }
      if (left instanceof BooleanValue) {
        return left.asBoolean().equals(right.asBoolean());
      }
      // Same-class values of any other kind compare by reference only.
      return left == right;
    }
    // Null and undefined equal each other in any pairing, but no other value.
    if (((left instanceof UndefinedValue) || (left instanceof NullValue)) && ((right instanceof UndefinedValue) || (right instanceof NullValue))) {
      return true;
    }
    // A number against a string converts the string with asNumber and compares the numbers.
    if ((left instanceof NumberValue) && (right instanceof StringValue)) {
      return isEqual(left, new NumberValue(right.asNumber()));
    }
    if ((left instanceof StringValue) && (right instanceof NumberValue)) {
      return isEqual(new NumberValue(left.asNumber()), right);
    }
    // A boolean on either side becomes a number first. Comparing true with a string therefore goes
    // through two conversions before the numeric test.
    if (left instanceof BooleanValue) {
      return isEqual(new NumberValue(left.asNumber()), right);
    }
    if (right instanceof BooleanValue) {
      return isEqual(left, new NumberValue(right.asNumber()));
    }
    // A lazy string on one side is turned into a StringValue and compared again; it is never equal
    // to a boolean directly, since the boolean branches run first.
    if (((left instanceof StringValue) || (left instanceof NumberValue)) && (right instanceof LazyStringValue)) {
      StringValue toCompare = new StringValue(right.asString());
      return isEqual(left, toCompare);
    }
    if ((left instanceof LazyStringValue) && ((right instanceof StringValue) || (right instanceof NumberValue))) {
      return isEqual(new StringValue(left.asString()), right);
    }
    return false;
  }

  public static boolean isLess(Value left, Value right) {
    if (left instanceof LazyStringValue) {
      left = new StringValue(left.asString());
    }
    if (right instanceof LazyStringValue) {
      right = new StringValue(right.asString());
    }
    // Two strings compare lexicographically with String.compareTo; every other pairing is compared
    // as numbers.
    if ((left instanceof StringValue) && (right instanceof StringValue)) {
      return left.asString().compareTo(right.asString()) < 0;
    }
    double number1 = left.asNumber();
    double number2 = right.asNumber();
    if (Double.isNaN(number1) || Double.isNaN(number2)) {
      return false;
    }
    // Java treats 0.0 == -0.0 as true, so this catches any pair of zeros. Without it,
    // Double.compare(-0.0, 0.0) is negative and -0.0 < 0.0 would report true.
    if ((number1 == 0.0D && number2 == -0.0D) || (number1 == -0.0D && number2 == 0.0D)) {
      return false;
    }
    return Double.compare(number1, number2) < 0;
  }

  private static boolean isStrictEqual(Value left, Value right) {
    if (left instanceof LazyStringValue) {
      left = new StringValue(left.asString());
    }
    if (right instanceof LazyStringValue) {
      right = new StringValue(right.asString());
    }
    // Different classes are never strictly equal, so a number 1 and a string "1" fail here before
    // isEqual's conversions can apply.
    if (!left.getClass().equals(right.getClass())) {
      return false;
    }
    return isEqual(left, right);
  }

  public static boolean isLessOrEqual(Value left, Value right) {
    if (left instanceof LazyStringValue) {
      left = new StringValue(left.asString());
    }
    if (right instanceof LazyStringValue) {
      right = new StringValue(right.asString());
    }
    // Returns false when a number side is NaN. Without this, NaN <= 1 would become !isLess(1,
    // NaN), which is true.
    if (((left instanceof StringValue) && (right instanceof StringValue)) || (!Double.isNaN(left.asNumber().doubleValue()) && !Double.isNaN(right.asNumber().doubleValue()))) {
      return !isLess(right, left);
    }
    return false;
  }

  @Override
  public Value evaluate(String fnName, EvaluationContext context, ArrayList operands) {
    ComparisonOperator operatorId = ExpressionMatchers.parseOperator(fnName);
    ExpressionMatchers.checkArgCount(operatorId.name(), 2, operands);
    // Operands are evaluated in order, left then right, before any comparison.
    Value left = context.evaluate((Value)operands.get(0));
    Value right = context.evaluate((Value)operands.get(1));
    boolean matches;
    switch (operatorId) {
      case LESS_THAN: {
        matches = isLess(left, right);
        break;
      }
      case LESS_THAN_EQUALS: {
        matches = isLessOrEqual(left, right);
        break;
      }
      case GREATER_THAN: {
        // Greater-than reuses isLess with the operands swapped, so NaN and zero handling match the
        // less-than case.
        matches = isLess(right, left);
        break;
      }
      case GREATER_THAN_EQUALS: {
        matches = isLessOrEqual(right, left);
        break;
      }
      case IDENTITY_EQUALS: {
        matches = isStrictEqual(left, right);
        break;
      }
      case IDENTITY_NOT_EQUALS: {
        matches = !isStrictEqual(left, right);
        break;
      }
      case EQUALS: {
        matches = isEqual(left, right);
        break;
      }
      case NOT_EQUALS: {
        matches = !isEqual(left, right);
        break;
      }
      default: {
        throwUnsupported(fnName);
        // If throwUnsupported returns, throw null still ends the branch, so matches is never read
        // unassigned.
        throw null;
      }
    }
    return matches ? Value.TRUE : Value.FALSE;
  }
}
