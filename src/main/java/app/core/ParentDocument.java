/*
 * Document whose mapper defaults to a new DocumentMapper bound to itself when none is given;
 * getMapper returns it cast to DocumentMapper.
 */
package app.core;

public final class ParentDocument extends DocumentBase {
    public ParentDocument(DocumentMapper mapper) {
        super(mapper);
        if (mapper == null) {
            this.setMapper(new DocumentMapper(this));
        }

    }

    @Override
    public final MapperBase getMapper() {
        return (DocumentMapper) this.mapper;
    }
}
