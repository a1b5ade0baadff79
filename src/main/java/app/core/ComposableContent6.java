/*
 * Composable lambda that, unless its group can be skipped, calls content with a padding modifier
 * taken from source at index.
 */
package app.core;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class ComposableContent6 extends Lambda	implements Function2<Composer,Integer,UnitValue>{
	public final PaddingSource source;
	public final int index;
	public final int changed;
	public final Function3<ColumnScope, Composer, Integer, UnitValue >content;

	public ComposableContent6(PaddingSource source,
								int index,
							  	Function3<? super ColumnScope, ? super Composer, ? super Integer, UnitValue > content,
								int changed) {
		super(2);
		this.source = source;
		this.index = index;
		this.content = (Function3<ColumnScope, Composer, Integer, UnitValue >) content;
		this.changed = changed;
	}

	@Override
	public	final	UnitValue	invoke(	Composer composer,	Integer $changed){
		// When the masked change bits equal 2 and the composer is skipping, the group's previous
		// output is kept and content is not invoked.
		if	(($changed	&	0xB)	==	2	&&	composer.getSkipping())
			composer.skipToGroupEnd();
		else {
			// only the bottom value comes from the source
			Modifier padding = PaddingUtils.paddingValues(0, 0, 0, source.getPadding(index),7);
			// Bits derived from the stored changed value, not from the $changed argument, are
			// forwarded to content.
			content.invoke(padding, composer,changed >> 6 & 0x70);
		}
		return	UnitValue.INSTANCE;
	}
}
