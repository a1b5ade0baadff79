/*
 * Renders one edit command as a single debug line. A three-character prefix marks the command that
 * is the same instance as the stored one. Text commands show only their text length and cursor
 * position, the other known commands use their toString, and any other type is reported by a
 * simple class name worked out through reflection.
 */
package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

/*
 * Formats an edit command for debug output, marking the current one.
 */
public final class EditCommandDescriber extends Lambda implements Function1 {
    public final EditCommand editingState;
    public final EditOwner owner;

    public EditCommandDescriber(EditCommand editingState, EditOwner owner) {
        super(1);
        this.editingState = editingState;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object command) {
        EditCommand _command = (EditCommand)command;
        // marks the command that matches the current one
        String s = editingState == _command ? " > " : "   ";
        StringBuilder out = StringBuilderFactory.create(s);
        if (_command instanceof CommitTextCommand) {
            CommitTextCommand commitTextCommand = (CommitTextCommand)_command;
            // Only the length of the text is printed, never the text itself.
            out.append("CommitTextCommand(text.length=" + commitTextCommand.text.value.length() + ", newCursorPosition=" + commitTextCommand.newCursorPosition + ')');
        } else if (_command instanceof SetComposingTextCommand) {
            SetComposingTextCommand setComposingTextCommand = (SetComposingTextCommand)_command;
            out.append("SetComposingTextCommand(text.length=" + setComposingTextCommand.text.value.length() + ", newCursorPosition=" + setComposingTextCommand.newCursorPosition + ')');
        } else if (_command instanceof FinishComposingTextCommand) {
            out.append(_command.toString());
        } else if (_command instanceof SetSelectionCommand) {
            out.append(_command.toString());
        } else if (_command instanceof DeleteAllCommand) {
            out.append(_command.toString());
        } else if (_command instanceof DeleteSurroundingCommand) {
            out.append(_command.toString());
        } else if (_command instanceof CursorMoveCommand) {
            out.append(_command.toString());
        } else {
            // simple name of the command's class, null for anonymous classes
            Class<?> commandClass = ClassReferences.of(_command.getClass()).jClass;
            String simpleName = null;
            if (!commandClass.isAnonymousClass()) {
                if (commandClass.isLocalClass()) {
                    simpleName = commandClass.getSimpleName();
                    Method enclosingMethod = commandClass.getEnclosingMethod();
                    if (enclosingMethod != null) {
                        // substringAfter returns the whole name when the delimiter is missing; for
                        // example, a name "render$Local" inside a method named render becomes
                        // "Local".
                        simpleName = StringsKt.substringAfter(simpleName, enclosingMethod.getName() + "$");
                    } else {
                        Constructor<?> enclosingConstructor = commandClass.getEnclosingConstructor();
                        if (enclosingConstructor == null) {
                            // A local class with no enclosing method or constructor keeps only the
                            // text after its first '$', so "Outer$Inner" gives "Inner", and a name
                            // with no '$' is left as it is.
                            int index = StringsKt.indexOf(simpleName, '$', 0, false, 6);
                            if (index != -1) {
                                simpleName = simpleName.substring(index + 1, simpleName.length());
                            }
                        } else {
                            simpleName = StringsKt.substringAfter(simpleName, enclosingConstructor.getName() + "$");
                        }
                    }
                } else if (commandClass.isArray()) {
                    Class<?> componentType = commandClass.getComponentType();
                    // Primitive component types get the table's name plus "Array"; a primitive the
                    // table lacks, and every object array, fall back to a plain "Array".
                    if (componentType.isPrimitive()) {
                        String primitiveName = (String) ClassNameTable.simpleNames.get(componentType.getName());
                        if (primitiveName != null) {
                            simpleName = StringConcat.concat(primitiveName, "Array");
                        }
                    }
                    if (simpleName == null) {
                        simpleName = "Array";
                    }
                } else {
                    // Plain classes use the table's name, keyed by the full class name, when there
                    // is one, and getSimpleName otherwise.
                    simpleName = (String) ClassNameTable.simpleNames.get(commandClass.getName());
                    if (simpleName == null) {
                        simpleName = commandClass.getSimpleName();
                    }
                }
            }
            // The null case prints a fixed placeholder instead of a name.
            out.append("Unknown EditCommand: " + (simpleName == null ? "{anonymous EditCommand}" : simpleName));
        }
        return out.toString();
    }
}
