package app.base;

import i6.b_2;

/**
 * Base class for {@link f6.a_2} implementations whose second type is {@link b_2}.
 */
public abstract class ConverterBase<T> implements f6.a_2<T, b_2> {
}
