package br.com.renvivia.ggatlib.ggutils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Base64;

/**
 * Classe de utilidades para identificadores aleatórios, hashes e Base64
 */
public abstract class EncryptionUtils
{
    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * Cria um identificador aleatório
     * @param length número de dígitos hexadecimais
     * @return texto com length dígitos hexadecimais (maiúsculos)
     */
    public static String createRandomUUID(int length)
    {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(Character.toUpperCase(Character.forDigit(RANDOM.nextInt(16), 16)));
        }
        return sb.toString();
    }

    /**
     * Calcula o hash de um texto
     * @param text texto
     * @param algorithm algoritmo do MessageDigest (ex.: "MD5", "SHA-256")
     * @param charsetName charset do texto
     * @return bytes do hash
     * @throws UnsupportedEncodingException se o charset não existe
     */
    public static byte[] generateHash(String text, String algorithm, String charsetName) throws UnsupportedEncodingException
    {
        try {
            return MessageDigest.getInstance(algorithm).digest(text.getBytes(charsetName));
        } catch (NoSuchAlgorithmException ex) {
            throw new IllegalArgumentException("Unknown hash algorithm: " + algorithm, ex);
        }
    }

    /**
     * Codifica um texto (UTF-8) em Base64
     * @param text texto
     * @return bytes ASCII do texto em Base64
     */
    public static byte[] encodeBase64String(String text)
    {
        return Base64.getEncoder().encode(text.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Decodifica um texto em Base64
     * @param base64 texto em Base64
     * @return bytes decodificados
     */
    public static byte[] decodeBase64String(String base64)
    {
        return Base64.getDecoder().decode(base64);
    }

    /**
     * Serializa um objeto (java.io.Serializable) e codifica em Base64
     * @param object objeto serializável
     * @return bytes ASCII do objeto serializado em Base64
     */
    public static byte[] encodeBase64Object(Object object)
    {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(object);
        } catch (IOException ex) {
            throw new IllegalArgumentException("Unable to serialize object: " + ex.getMessage(), ex);
        }
        return Base64.getEncoder().encode(bytes.toByteArray());
    }

    /**
     * Decodifica um objeto serializado em Base64
     * @param base64 texto gerado por encodeBase64Object
     * @return o objeto
     */
    public static Object decodeBase64Object(String base64)
    {
        return decodeBase64Object(base64, null);
    }

    /**
     * Decodifica um objeto serializado em Base64, lendo só a classe type e suas superclasses
     * @param base64 texto gerado por encodeBase64Object
     * @param type classe do objeto, ou null para aceitar qualquer classe
     * @return o objeto
     */
    public static Object decodeBase64Object(String base64, final Class<?> type)
    {
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.getDecoder().decode(base64))) {
            @Override
            protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                Class<?> cl = super.resolveClass(desc);
                if (type != null && !cl.isAssignableFrom(type)) {
                    throw new InvalidClassException(desc.getName(), "not a " + type.getName());
                }
                return cl;
            }
        }) {
            return in.readObject();
        } catch (IOException | ClassNotFoundException ex) {
            throw new IllegalArgumentException("Unable to deserialize object: " + ex.getMessage(), ex);
        }
    }
}
