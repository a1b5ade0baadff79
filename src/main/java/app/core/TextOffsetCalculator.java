/*
 * Zero-argument function whose d method reads the text field state and returns a new zr3 that
 * holds either a computed position or the value zr3.d. It follows a chain of prerequisites:
 * non-empty text, a handle being dragged, a text layout, layout coordinates, inner coordinates and
 * a current drag position. As soon as one is missing it yields zr3.d. Otherwise it clamps the
 * drag's horizontal component to the span of the handle's line and maps the result back into the
 * outer coordinates.
 */
package app.core;

import kotlin.jvm.internal.Lambda;
import app.core.hm2;
import app.core.o52;
import app.core.zr3;

/**
 * Computes where the dragged selection handle should be shown, or an unspecified position
 * when the drag is too far from the bounds of its line.
 */
public final class TextOffsetCalculator extends Lambda implements o52 {
    public final TextLayoutState textLayoutState;
    /**
     * The upper 32 bits of its packedValue, halved, set how far the drag may move past the line's
     * bounds.
     */
    public final ValueHolder<Integers> layoutDataState;

    public TextOffsetCalculator(TextLayoutState textLayoutState,ValueHolder<Integers> layoutDataState){
        super(0);
        this.textLayoutState=textLayoutState; this.layoutDataState=layoutDataState;
    }

    @Override
    public final Object d() {
        long newDragPosition;
        TextLayoutState state=textLayoutState;
        long layoutSize=layoutDataState.getValue().packedValue;
        // With empty text there is no character to anchor the handle to. This check also keeps the
        // clamp range below from being empty.
        if(state.getFieldValue().annotatedString.text.length()==0){
            newDragPosition=zr3.d;
        } else{
            SelectionHandle handleDragging=(SelectionHandle) state.draggingHandle.getValue();
            if(handleDragging==null){
                newDragPosition=zr3.d;
            } else{
                int textOffset;
                switch (handleDragging){
                    case CURSOR:
                    case SELECTION_START:
                        // The selection packs its start into the upper 32 bits, and both a plain
                        // cursor and the start handle use that start.
                        textOffset=(int)(state.getFieldValue().selection>>32);
                        break;
                    case SELECTION_END:
                        textOffset=SelectionRange.end(state.getFieldValue().selection);
                        break;
                    default:
                        // Any other handle value is treated as an impossible state and throws.
                        throw new IllegalStateCheck();
                }
                // The offset is turned into transformed-text terms, which are the terms the layout
                // below is indexed in.
                int originalOffset=state.offsetMapping.originalToTransformed(textOffset);
                String text=state.getFieldValue().annotatedString.text;
                // Clamped to 0 through text length minus 1, so an offset at the very end names an
                // existing character. For example, offset 5 in a 5-character text becomes 4.
                int adjustedOffset=AppUtils3.coerceIn(originalOffset, new hm2(0, text.length()-1));
                EditorState layoutInput=state.textFieldState;
                TextLayout textLayoutResult;
                if(layoutInput==null)
                    textLayoutResult=null;
                else {
                    LayoutResultProxy multiParagraphLayoutCacheWithOffsets=layoutInput.getLayoutResult();
                    if(multiParagraphLayoutCacheWithOffsets==null){
                        textLayoutResult=null;
                    } else {
                        textLayoutResult=multiParagraphLayoutCacheWithOffsets.layout;
                    }
                }
                if(textLayoutResult==null){
                    newDragPosition=zr3.d;
                }else{
                    // Only the component that zr3.e extracts from this box center is used later,
                    // paired with the clamped x.
                    long targetWordBoundary=textLayoutResult.getBoundingBox(adjustedOffset).getCenter();
                    EditorState currentInput=state.textFieldState;
                    Coordinates manager;
                    if(currentInput==null){
                        manager=null;
                    } else{
                        manager=currentInput.layoutCoordinates;
                    }
                    if(manager ==null){
                        newDragPosition=zr3.d;
                    } else{
                        // currentInput cannot be null here, because manager was taken from it and
                        // is not null.
                        LayoutResultProxy multiParagraphLayoutCacheWithOffsets=currentInput.getLayoutResult();
                        Coordinates boundingBox;
                        if(multiParagraphLayoutCacheWithOffsets==null){
                            boundingBox=null;
                        } else{
                            boundingBox=multiParagraphLayoutCacheWithOffsets.innerCoordinates;
                        }
                        if(boundingBox==null){
                            newDragPosition=zr3.d;
                        } else{
                            zr3 currentDragPositionState=(zr3) state.currentDragPosition.getValue();
                            if(currentDragPositionState==null){
                                newDragPosition=zr3.d;
                            } else{
                                // The drag position is moved from the manager's space into the
                                // inner coordinates, and the component that zr3.d extracts is what
                                // gets compared with the line bounds.
                                float r3 = zr3.d(boundingBox.localPositionOf(manager, currentDragPositionState.a));
                                int line=textLayoutResult.getLineForOffset(adjustedOffset);
                                int lineStartOffset=textLayoutResult.getLineStart(line);
                                int lineEndOffset=textLayoutResult.getLineEnd(line, true);
                                int targetLine;
                                // A start greater than the end means a reversed selection. That
                                // fact is what the last argument of getHandlePosition receives
                                // below.
                                if((int)(state.getFieldValue().selection>>32)>SelectionRange.end(state.getFieldValue().selection)){
                                    targetLine=1;
                                } else{
                                    targetLine=0;
                                }
                                float lineStart=AppUtils3.getHandlePosition(textLayoutResult,lineStartOffset,true,targetLine==1);
                                float lineEnd = AppUtils3.getHandlePosition(textLayoutResult, lineEndOffset, false,
                                        targetLine == 1);
                                // min and max are used because the two line bounds can come back
                                // in either order. For example, r3 = 350 with bounds 20 and 300
                                // gives newX = 300.
                                float newX = AppUtils3.clamp(r3, Math.min(lineStart,lineEnd), Math.max(lineStart,lineEnd));
                                // Too far from the line's horizontal bounds: no position is shown.
                                if (Math.abs(r3 - newX) > (int) (layoutSize >> 32) / 2) {
                                    newDragPosition=zr3.d;
                                }else {
                                    long newOffsetLong = ArrayUtils.offsetOf(newX, zr3.e(targetWordBoundary));
                                    // The clamped point is built in inner coordinates and then
                                    // mapped back into the manager's space for the result.
                                    newDragPosition=manager.localPositionOf(boundingBox,newOffsetLong);
                                }
                            }
                        }
                    }
                }
            }
        }
        return new zr3(newDragPosition);
    }
}
