package br.com.renvivia.ggatlib.ggutils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.FileAlreadyExistsException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;
import java.util.Stack;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Most methods here catch their own I/O errors and print the stack trace instead of throwing, so a
 * failure shows only through the return value: null, an empty array or false. The void methods
 * give no sign at all.
 */
public abstract class FileUtils 
{
    /**
     * Size of the copy buffer used by both zip methods.
     */
    private static final int FILE_READING_BUFFER = ByteUnit.KILOBYTES.toBytes(4L).intValue();
    /**
     * Equals Integer.MAX_VALUE, the largest length a Java array can be requested with.
     */
    public static final int MAX_READ_SIZE = Integer.MAX_VALUE;

    /**
     * Cria um novo arquivo binário ou escreve dados em um binário existente.
     * @param filePath caminho do arquivo
     * @param dataBytes dados binários a serem escritos
     * @param append indicador de modo de escrita. Se true, escreve em um binário
     * existente; senão cria um novo arquivo binário
     */
    public static void writeBytes(String filePath, byte[] dataBytes, boolean append)
    {
        // With append false, an existing file is truncated before writing. A failed open or write
        // is only printed, so the caller cannot tell it from success.
        FileOutputStream fios = null;

        try 
        {
            File f    = new File(filePath);
            fios = new FileOutputStream(f, append);

            fios.write(dataBytes);
        } 
        catch (Exception ex) 
        {
            ex.printStackTrace();
        }
        finally
        {
            try 
            {
                if(fios != null)fios.close();
            } 
            catch (IOException ex) 
            {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Lê dados binários de um arquivo
     * @param filePath caminho do arquivo a ser lido
     * @param offset deslocamento de escrita no array de dados lidos
     * @param maxlen tamanho máximo de dados a serem lidos. Se inválido, lê
     * todo o arquivo
     * @return dados binários lidos do arquivo. Retorno vazio em caso de não
     * conseguir ler o caminho indicado
     */
    public static byte[] readBytes(String filePath, int offset, int maxlen)
    {
        FileInputStream  fiis = null;
        File             binFile = new File(filePath);
        // A positive maxlen is used as given. Zero or a negative value means the whole file: a
        // 1200-byte file with maxlen 0 gives len 1200. A missing file has length 0, so len is 0.
        int len                  = maxlen > 0 ? (maxlen <= (long)MAX_READ_SIZE ? maxlen : MAX_READ_SIZE) : (int)(binFile.length()); // maxlen deve estar contido dentro de int (MAX_READ_SIZE)
        byte[] dataBytes         = new byte[offset + len];
        int                 count;

        // count starts at 0, so an exception before or during the read yields an empty array
        // rather than null.
        count = 0;
        try 
        {           
            fiis         = new FileInputStream(binFile);

            // A single read call is made. It returns -1 for an empty file, which the final copy
            // clamps to zero.
            count        = fiis.read(dataBytes, offset, len);        
        } 
        catch (Exception ex) 
        {
            ex.printStackTrace();
        }
        finally
        {
            try 
            {
                if(fiis != null)fiis.close();
            } catch (IOException ex) 
            {
                ex.printStackTrace();
            }
        }

        // read retorna -1 no fim do arquivo
        return Arrays.copyOf(dataBytes, count > 0 ? offset + count : 0);
    }

    /**
     * Cria um novo arquivo textual ou adiciona uma mensagem em um arquivo
     * existente
     * @param filePath caminho do arquivo a ser gravado
     * @param message mensagem a ser escrita no arquivo
     * @param append indicador de modo de escrita. Se true, a nova mensagem será
     * escrita no final do arquivo; senão um novo conteúdo é criado
     */
    public static void writeText(String filePath, String message, boolean append)
    {
        // FileWriter encodes with the platform default charset. With append false, the previous
        // content is replaced.
        File file = new File(filePath);
        BufferedWriter bw = null;

        try 
        {
            bw = new BufferedWriter(new FileWriter(file, append));
            bw.write(message);
        } 
        catch (Exception ex) 
        {
            ex.printStackTrace();
        } 
        finally 
        {
            try 
            {
                if (bw != null) bw.close();
            }
            catch (IOException ex) 
            {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Lê dados textuais de um arquivo.
     * @param filePath caminho do arquivo a ser lido
     * @param offset deslocamento de escrita no array de caracteres lidos
     * @param maxlen tamanho máximo de dados a serem lidos. Se 0, tenta
     * ler o arquivo inteiro.
     * @return conteúdo do arquivo. Retorno null em caso de não conseguir
     * localizar o caminho indicado.
     */
    public static String readText(String filePath, int offset, long maxlen)
    {
        File file = new File(filePath);
        BufferedReader br1 = null;
        String retText = null;

        try 
        {
            if(file != null && file.exists())
            {
                char chrs[] = null;
                // maxlen 0 reads the whole file; otherwise the smaller of the file length and
                // maxlen is used. A 500-byte file gives 100 with maxlen 100 and 500 with maxlen 0.
                // The length is in bytes but is used as a char count.
                int len = new Long(file.length()).intValue();
                len = new Long(maxlen == 0 ? len : (len < maxlen ? len : maxlen)).intValue();
                
                chrs = new char[offset + len];
                br1 = new BufferedReader(new FileReader(file));

                int count = br1.read(chrs, offset, len); 

                retText = new String(chrs, 0, offset + Math.max(count, 0));
            }
        }
        catch (Exception ex) 
        {
            ex.printStackTrace();
        }
        finally
        {
            try 
            {
                if(br1 != null)br1.close();
            } 
            catch (IOException ex) 
            {
                ex.printStackTrace();
            }
        }

        return retText;
    }

    /**
     * Lê atributos de arquivo seguindo um determinado padrão de filtro
     * @param filePath caminho do arquivo
     * @param attributes padrão ou string de filtro de atributos
     * @return mapa de atributos de acordo com o padrão requerido
     */
    public static Map<String, Object> getFileAttributes(String filePath, String attributes)
    {
        Path   pFile = Paths.get(filePath);
        Map<String,Object> attr = null;

        // Only regular files are read; a missing path or a directory returns null. An unknown view
        // or attribute name in attributes makes Files.readAttributes throw
        // IllegalArgumentException, which this catch does not handle.
        if (Files.isRegularFile(pFile)) 
        {
            try 
            {
                attr = Files.readAttributes(pFile, attributes);
            }
            catch (IOException ex) 
            {
                ex.printStackTrace();
            }
        }

       return attr;
    }

    /**
     * Lista arquivos de um determinado diretório seguindo um padrão de filtro
     * @param directory diretório
     * @param filterRegex padrão de filtro de arquivo
     * @return pilha de caminhos de arquivos de acordo com o filtro
     */
    public static Stack<Path> listFiles(String directory, String filterRegex)
    {
        File           dir      = new File(directory);
        Stack<Path>    fileList;

        // Returns null when the path is not a directory, and an empty stack when nothing matches.
        if(!dir.isDirectory())return null;

        fileList = new Stack<>();

        for(File next : dir.listFiles())
        {
            // String.matches must match the whole name: ".*\\.log" accepts "a.log", but "log" does
            // not. Subdirectories are pushed too if their names match.
            if(next.getName().matches(filterRegex))
            {
                fileList.push(Paths.get(next.getAbsolutePath()));
            }
        }

        return fileList;
    }

    /**
     * Tenta compactar 1 arquivo
     * @param oldPath caminho origem do arquivo
     * @param newPath novo caminho a ser salvo em arquivo zip.
     * @return true em caso de sucesso, senão false
     */
    public static boolean zipSingleFile(Path oldPath, Path newPath)
    { 
        int               bytesRead;
        byte              buffer[]        = new byte[FILE_READING_BUFFER];
        boolean           retVal          = false;
        File              logFile         = oldPath.toFile();
        // ".zip" is appended to newPath, while newPath itself becomes the entry name. With newPath
        // "logs/a.txt" this writes "logs/a.txt.zip" holding one entry "logs/a.txt".
        File              zipfile         = Paths.get(newPath + ".zip").toFile();
        ZipOutputStream   out             = null;
        FileInputStream   in              = null;

        try 
        {
            if(zipfile.exists()){ zipfile.delete(); zipfile.createNewFile(); }

            // If the source is missing, false is returned. A zip that already existed has been
            // replaced by an empty file at this point.
            if(logFile.exists())
            {    
                bytesRead = 0;
                in        = new FileInputStream(logFile);
                out       = new ZipOutputStream(new FileOutputStream(zipfile));

                out.putNextEntry(new ZipEntry(newPath.toString()));

                while((bytesRead = in.read(buffer)) != -1)
                {
                    out.write(buffer, 0, bytesRead);
                }
                // Set only after every byte has been copied into the entry; a later close failure
                // does not reset it.
                retVal = true;
            }
        }
        catch (Exception ex) 
        {
            ex.printStackTrace();
        }
        finally
        {
            try 
            {
                if(in != null)in.close();
                // Closing the ZipOutputStream finishes the entry and writes the archive directory.
                // The file is not a complete archive until this runs.
                if(out != null)out.close();
            } 
            catch (IOException ex) 
            {
                ex.printStackTrace();
            }   
        }

        return retVal;
    }

    /**
     * Tenta compactar vários arquivos
     * @param filePaths caminhos de todos os arquivos a serem compactados
     * @param outPath caminho do arquivo final compactado
     * @param removeOnPutFile true se deseja remover o arquivo origem ao compactar, senão false
     * @return true se algum arquivo foi removido do caminho origem, senão false
     */
    public static boolean zipFiles(Stack<Path> filePaths, Path outPath, boolean removeOnPutFile)
    { 
        int               bytesRead;
        byte              buffer[]        = new byte[FILE_READING_BUFFER];
        boolean           retVal          = false;
        File              nextLogFile;
        Path              nextPath;
        // As in zipSingleFile, ".zip" is appended to outPath, and each entry is named by the full
        // path string of its source.
        File              zipfile         = Paths.get(outPath + ".zip").toFile();
        ZipOutputStream   out             = null;
        FileInputStream   in              = null;

        try 
        {
            if(zipfile.exists()){ zipfile.delete(); zipfile.createNewFile(); }

            out = new ZipOutputStream(new FileOutputStream(zipfile));

            // A Stack's iterator runs from bottom to top, so entries are written in push order,
            // not pop order.
            for(Iterator<Path> iter = filePaths.iterator(); iter.hasNext(); )
            {
                nextPath   = iter.next();
                nextLogFile = nextPath.toFile();

                // Missing paths and directories are skipped silently. A path that appears twice
                // makes putNextEntry throw ZipException for the duplicate entry, and the catch
                // then ends the loop with the remaining files left out.
                if(nextLogFile.exists() && !nextLogFile.isDirectory())
                {    
                    bytesRead = 0;
                    in        = new FileInputStream(nextLogFile);

                    out.putNextEntry(new ZipEntry(nextPath.toString()));

                    while((bytesRead = in.read(buffer)) != -1)
                    {
                        out.write(buffer, 0, bytesRead);
                    }

                    // Each input is closed before the next one is opened. Closing it again in the
                    // finally block has no effect on a FileInputStream.
                    in.close();

                    if(removeOnPutFile)
                    {
                        // A source is deleted only after its bytes were written. The result
                        // reports deletions only, so with removeOnPutFile false it is false even
                        // when every file was zipped.
                        retVal |= nextLogFile.delete();
                    }
                }
            }
        }
        catch (Exception ex) 
        {
            ex.printStackTrace();
        }
        finally
        {
            try 
            {
                if(in != null)in.close();
                if(out != null)out.close();
            } 
            catch (IOException ex) 
            {
                ex.printStackTrace();
            }   
        }

        return retVal;
    }
    
    /**
     * Cria diretórios pais a partir de um caminho de arquivo
     * @param filePath caminho do arquivo
     */
    public static void createParentDirectories(String filePath)
    {       
        Path logDirPath = Paths.get(filePath);

        try{

            // A path with a parent gets its parent directories created: "logs/app.log" creates
            // "logs". A bare name such as "app.log" only needs the current directory.
            if(logDirPath.getParent() != null)
            {
                Files.createDirectories(logDirPath.getParent());
            }
            else
            {
                Files.createDirectories(Paths.get("").toAbsolutePath());
            }

        }catch (FileAlreadyExistsException e){

            // Ignored: the path already exists.

       } catch (IOException ex) {

          ex.printStackTrace();
       }
    }
}
