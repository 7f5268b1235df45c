package com.brivovik.dat.webservice;

import android.util.Log;

import java.security.MessageDigest;

public class Token 
{
	private final static String TAG = "TOKEN"; 
	
	/**
	 * Obtenemos el token
	 * @return token
	 */
	public static String getToken(String uniqueDeviceId)
	{
		// Same input always gives the same 160-character hex token: 80 bytes, 2 digits each.
		return createToken(uniqueDeviceId);
	}
	
	/**
	 * inicializa el objeto sha512
	 * @return MessageDigest
	 */
	private static MessageDigest messageDigestSHA512()
	{
		MessageDigest mitic;
		
		try
		{
			mitic = MessageDigest.getInstance("SHA-512");
		}
		catch (Exception e)
		{
			Log.e(TAG, "Token.messageDigestSHA512");
			e.printStackTrace();
			mitic = null;
		}

		// May return null, which byteHashSHA512 would dereference.
		return mitic;
	}
	
	/**
	 * Generar un SHA512 para el string
	 * @param entrada 
	 */
	private static byte[] byteHashSHA512(String entrada)
	{
		MessageDigest mitic = messageDigestSHA512();
		// getBytes uses the platform default charset, so non-ASCII ids depend on it.
		mitic.update(entrada.getBytes());
		byte[] digest = mitic.digest();
		
		return digest;
	}
	
	/*
	 * Convertir un arreglo de bytes a un string hexadecimal
	 */
	private static String bytes2string(byte[] buffer)
	{
		String tmp;
		StringBuffer cadena = new StringBuffer();
		
		int i;
		for (i = 0; i < buffer.length; i++)
		{
			// Adding 0x100 and dropping the first digit keeps two digits per byte, e.g. 0x0A
			// becomes "10a" and then "0a".
			tmp = Integer.toString((buffer[i] & 0xFF) + 0x100, 16).substring(1);
			cadena.append(tmp);
		}
	    
	    return cadena.toString();
	}
	
	/*
	 * Obtener el byte de CRC a establecer a esas posiciones
	 */
	private static int CRC8(byte[] bytes, int ini, int incremento)
	{
		int crc = 0x00;
		
		// XOR of every byte from ini in steps of incremento; the mask keeps the sign extension of
		// negative bytes out of the result.
		for (int i = ini, final_ = bytes.length; i < final_; i += incremento )
			crc ^= bytes[i]; // xor
		
		return crc & 0xFF;
	}
	
	/*
	 * Obtener el CRC para los bytes
	 */
	private static int CRC32(byte[] bytes)
	{
		// Gives 0 when the length is not a multiple of 4; SHA-512's 64 bytes always pass.
		if ( bytes.length % 4 != 0 )
			return 0x00;
		
		int crc0 = CRC8(bytes, 0, 4);
		int crc1 = CRC8(bytes, 1, 4);
		int crc2 = CRC8(bytes, 2, 4);
		int crc3 = CRC8(bytes, 3, 4);
				
		// Each lane's XOR fills one byte of the int, with lane 0 as the lowest byte.
		int crc = (crc3<<24) |
		          (crc2<<16) |
		          (crc1<<8)  |
		          (crc0);
		
		return crc;
	}
	
	/*
	 * Extrae los bits necesarios a formar un nuevo pseudo salt
	 */
	private static long extractBits(byte[] bytes, int ini, int incremento, int beg, int gap)
	{
		int len  = bytes.length;
		// At most 64 bits are read, so the long cannot overflow; with step 1 over 64 bytes it is
		// filled exactly.
		int max  = Math.min(len, 64);
		int byte_= ini;
		int bit  = beg % 0x08;
		long bits = 0;

		while ( byte_ < max )
		{
			bits = ( bits << 0x01 ) | ((bytes[byte_] >> bit) & 0x01);
			// The & 0x07 wraps the bit index, so a gap of -1 from bit 0 goes to bit 7.
			bit = ( bit + gap ) & 0x07;
			byte_ += incremento;
		}
		
		return bits;
	}
	
	/*
	 * Crear un token basado en el SHA512 y un checksum CRC32
	 * dependiendo del SHA512 se crean salts pseudo aleatorios
	 */
	private static String createToken(String entrada)
	{
		int crc32, crc8a, crc8b, crc8c, crc8d;
		int inici, increm, beg, gap;
		long bits;
		byte[] sha512 = byteHashSHA512(entrada);
		
		crc32   = CRC32(sha512) ^ 0xa5a55a5a;
		crc8a   = CRC8(sha512, 4, 5) ^ 0x99;
		crc8b   = CRC8(sha512, 3, 3) ^ 0x66;
		crc8c   = CRC8(sha512, 2, 7) ^ 0x55;
		crc8d   = CRC8(sha512, 1,11) ^ 0x33;
		
		inici   = 0;//byte
		increm  = 1;
		// Picks a starting bit from 0 to 7 out of crc32, shifted by the low 4 bits of crc8b.
		beg     = ( crc32 >> ( crc8b & 0x0f ) ) & 0x07;
		// One bit of crc32, chosen by the low 5 bits of crc8d, decides whether the bit index walks
		// up or down.
		gap     = ( (crc32 & (1 << ( crc8d & 0x1f ))) != 0 ) ? 1 : -1;
		
		bits = extractBits(sha512, inici, increm, beg, gap);
		
		// Layout: 4 bytes of crc32 (low byte first), 4 crc8 bytes, 64 hash bytes, then 8 bytes of
		// bits.
		byte token_bytes[] = new byte[64 + 4 + 4 + 8];
		
		int i,tam;
		byte crc32_bytes[] = new byte[4];
		
		
		// Little-endian, e.g. 0x11223344 gives 44 33 22 11.
		for ( i = 0; i < 4; i++ )
			crc32_bytes[i] = (byte)((crc32 >> (i*8)) & 0xFF);
		
		token_bytes[0] = crc32_bytes[0];
		token_bytes[1] = crc32_bytes[1];
		token_bytes[2] = crc32_bytes[2];
		token_bytes[3] = crc32_bytes[3];
		
		token_bytes[4] = (byte)crc8a;
		token_bytes[5] = (byte)crc8b;
		token_bytes[6] = (byte)crc8c;
		token_bytes[7] = (byte)crc8d;
		

		// Assumes a 64-byte digest; a longer one would spill into the bits area.
		tam = sha512.length;
		for (i = 0; i < tam; i++)
			token_bytes[i+8] = sha512[i];
		
		// los 8 bytes de bits, empezando por el menos significativo
		long mask = 0xFF;
		for ( i = 0; i < 8; i++ )
		{
			token_bytes[i+8+64] = (byte) ((bits >> (i*8)) & mask);
		}
		
		// convertir todo el arreglo a un string hexadecimal
		String token = bytes2string(token_bytes);
		
		return token;
	}
}
