package br.com.renvivia.ggatlib.ggutils;

/**
 * Unidades de tamanho em bytes (SI, fator 1000), com conversões no estilo de TimeUnit:
 * um resultado que não cabe num long fica em Long.MAX_VALUE (ou Long.MIN_VALUE).
 */
public enum ByteUnit
{
    BYTES(0, "B"),
    KILOBYTES(1, "KB"),
    MEGABYTES(2, "MB"),
    GIGABYTES(3, "GB"),
    TERABYTES(4, "TB"),
    PENTABYTES(5, "PB"),
    EXABYTES(6, "EB");

    private static final long FACTOR = 1000L;

    private final int _power;
    private final String _symbol;

    private ByteUnit(int power, String symbol)
    {
        _power = power;
        _symbol = symbol;
    }

    /**
     * Converte uma quantidade desta unidade para bytes
     * @param amount quantidade nesta unidade
     * @return número de bytes
     */
    public Long toBytes(long amount)
    {
        return BYTES.convert(amount, this);
    }

    /**
     * Converte uma quantidade de outra unidade para esta unidade
     * @param amount quantidade em sourceUnit
     * @param sourceUnit unidade de origem
     * @return quantidade nesta unidade
     */
    public long convert(long amount, ByteUnit sourceUnit)
    {
        long value = amount;
        for (int i = sourceUnit._power; i > _power; i--) {
            if (value > Long.MAX_VALUE / FACTOR) return Long.MAX_VALUE;
            if (value < Long.MIN_VALUE / FACTOR) return Long.MIN_VALUE;
            value *= FACTOR;
        }
        for (int i = sourceUnit._power; i < _power; i++) {
            value /= FACTOR;
        }
        return value;
    }

    /**
     * Texto legível de um tamanho em bytes, na maior unidade em que vale ao menos 1 (ex.: "16.0 KB")
     * @param bytes número de bytes
     * @return texto com uma casa decimal e o símbolo da unidade
     */
    public static String readableUnit(long bytes)
    {
        ByteUnit unit = BYTES;
        double value = bytes;
        while (unit.ordinal() < EXABYTES.ordinal() && Math.abs(value) >= FACTOR) {
            value /= FACTOR;
            unit = values()[unit.ordinal() + 1];
        }
        return String.format(java.util.Locale.ROOT, "%.1f %s", value, unit._symbol);
    }
}
