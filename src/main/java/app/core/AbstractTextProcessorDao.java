/*
 * Declares the stored rule operations: read all, insert (returning a long), update and delete,
 * each taking one TextProcessor.
 */
package app.core;

import java.util.List;

/**
 * The stored text-processing rules (table text_processors); TextProcessorDao is its Room code.
 */
public abstract class AbstractTextProcessorDao {

    public abstract List<TextProcessor> getAll();

    public abstract long insert(TextProcessor processor);

    public abstract void update(TextProcessor processor);

    public abstract void delete(TextProcessor processor);
}
