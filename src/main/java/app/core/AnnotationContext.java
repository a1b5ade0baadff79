package app.core;

/**
 * Property context giving access to the type, the annotated member and
 * the inclusion and format settings of a property.
 */
public interface AnnotationContext
{
	Inclusion.Value emptyInclusion = new Inclusion.Value();

	boolean initialized = initialize();
	
	static boolean initialize(){
		Format.Value emptyFormat = Format.Value.EMPTY;
		return	true;
	}
	
	Inclusion.Value findInclusion(MapperConfig config, Class<?> baseType);
	
	/**
	 * @return the member that this context instance represents, if known
	 */
	PropertyMember getPropertyName();
	
	Format.Value findFormat(MapperConfig config, Class<?> baseType);
	
	/**
	 * @return Type of declared property this context represents
	 */
	PropertyType getType();
	
	/**
	 * Implementation of {@link AnnotationContext} that keeps the type and
	 * member of a property.
	 */
	final class ResolvedContext
			implements AnnotationContext {
		public final PropertyType type;
		public final PropertyMember propertyName;
		
		public ResolvedContext(PropertyType type, PropertyMember member, PropertyMetadata metadata) {
			this.type = type;
			propertyName = member;
		}
		
		@Override
		public final Inclusion.Value findInclusion(MapperConfig config, Class<?> baseType) {
			Inclusion.Value defValue = ConfigDefaults.INCLUSION;
			final AnnotationIntrospector ai = config.getAnnotationIntrospector();
			if ((ai == null) || (propertyName == null))
				return defValue;
			Inclusion.Value value = ai.findInclusion(propertyName);
			if (value == null) {
				return defValue;
			}
			return defValue.withOverrides(value);
		}
		
		@Override
		public final PropertyMember getPropertyName() {
			return propertyName;
		}
		
		@Override
		public final Format.Value findFormat(MapperConfig config, Class<?> baseType) {
			config.getConfigOverrides();
			Format.Value defValue = config.defaultFormat;
			final AnnotationIntrospector ai = config.getAnnotationIntrospector();
			if ((ai == null) || (propertyName == null))
				return defValue;
			Format.Value value = ai.findFormat(propertyName);
			if (value == null) {
				return defValue;
			}
			return defValue.withOverrides(value);
		}
		
		@Override
		public final PropertyType getType() {
			return type;
		}
	}
}
