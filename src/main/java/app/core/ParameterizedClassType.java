/*
 * Type description for a class with a single element type, which it reports as its content, key
 * and value type alike. Equality looks only at the raw class and the element type; bindings, super
 * types, handlers and owner are ignored. The handler, content and static-typing variants copy on
 * change. Each returns this when the requested value is already the same object (or already
 * static), and otherwise builds a new instance with every other field carried over.
 */
package app.core;

public final class ParameterizedClassType extends TypeBase
{ 
	public final JavaType _elementType;

	public final JavaType _ownerType;
	
	public ParameterizedClassType(Class<?> rawType, TypeBindings bindings,
			JavaType superClass, JavaType[] superInts,
			JavaType elementType, JavaType ownerType,
			Object valueHandler, Object typeHandler, boolean asStatic)
	{
		// elementType must be non-null, because it is read here before any field is set.
		super(rawType, bindings, superClass, superInts,
				elementType.E, valueHandler, typeHandler, asStatic);
		_elementType = elementType;
		// _ownerType is never null: when no owner is given, the type is its own owner.
		this._ownerType = (ownerType == null) ? this : ownerType;
	}
	
	@Override
	public String describe() {
		return _class.getName()+'<'+_elementType.getTypeName();
	}

	@Override
	public ParameterizedClassType withStaticTyping() {
		// Static typing is pushed down to the element as well, so the copy's element type is
		// static too.
		return _asStatic ? this : new ParameterizedClassType(_class, _bindings, _superClass, _superInts,
			_elementType.withStaticTyping(), _ownerType, _valueHandler, _typeHandler, true);
	}

	@Override
	public final ParameterizedClassType withTypeHandler(Object h)
	{
		if (h == _typeHandler) { // also catches null-to-null
			return this;
		}
		return new ParameterizedClassType(_class, _bindings, _superClass, _superInts,
			_elementType, _ownerType, _valueHandler, h, _asStatic);
	}

	@Override
	public final ParameterizedClassType withValueHandler(Object h)
	{
		if (h == _valueHandler) { // also catches null-to-null
			return this;
		}
		return new ParameterizedClassType(_class, _bindings, _superClass, _superInts,
			_elementType, _ownerType, h, _typeHandler, _asStatic);
	}

	@Override
	public final JavaType getContentType() {
		return _elementType;
	}

	@Override
	public final boolean isContainerType() {
		return true;
	}

	@Override
	public final boolean equals(Object o)
	{
		if (o == this) {
			return true;
		}
		if (o == null)
			return false;
		if (o.getClass() != getClass()) {
			return false;
		}
		ParameterizedClassType other = (ParameterizedClassType) o;
		if (other._class != _class) {
			return false;
		}
		// Instances with the same class and equal elements compare equal even when their handlers
		// or owners differ.
		return _elementType.equals(other._elementType);
	}

	@Override
	public final JavaType getKeyType() {
		return _elementType;
	}

	@Override
	public final StringBuilder appendSignature(StringBuilder sb) {
		TypeDescriptors.appendClassName(_class, sb);
		sb.append('<');
		// The output is the class name, then '<', then the element's signature, then ">;".
		return _elementType.appendSignature(sb).append(">;");
	}

	@Override
	public final JavaType getValueType() {
		return _elementType;
	}

	@Override
	public final String toString() {
		return new StringBuilder(40)
				.append("[reference type, class ")
				.append(describe())
				.append('<')
				.append(_elementType)
				.append(">]")
				.toString();
	}

	@Override
	public final JavaType withClass(Class<?> newClass, TypeBindings bindings,
			JavaType superClass, JavaType[] superInts) {
		return new ParameterizedClassType(newClass, _bindings, superClass, superInts,
				_elementType, _ownerType, _valueHandler, _typeHandler, _asStatic);
	}

	@Override
	public final JavaType withContentType(JavaType contentType) {
		if (_elementType == contentType) { // also catches null
			return this;
		}
		return new ParameterizedClassType(_class, _bindings, _superClass, _superInts,
				contentType, _ownerType, _valueHandler, _typeHandler, _asStatic);
	}

	@Override
	public final JavaType withTypeModifier(TypeSerializer mod) {
		JavaType en = _elementType;
		// mod is compared with the element's current type handler. A different handler is set on
		// the element, not on this type, whose own _typeHandler is kept.
		return ((mod == en._typeHandler) ? this
				: new ParameterizedClassType(_class, _bindings, _superClass, _superInts,
				en.withTypeHandler(mod), _ownerType, _valueHandler, _typeHandler, _asStatic));
	}

}
