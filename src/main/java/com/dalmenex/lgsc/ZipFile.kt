/*
 * Writes files and directory trees into one zip archive. The list overload opens the output stream
 * and passes each path to the recursive overload with an empty prefix. The recursive overload
 * writes a file as an entry named prefix plus file name. For a directory that is not hidden, it
 * recurses with the directory name and a separator added to the prefix.
 */
package com.dalmenex.lgsc

import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

class ZipFile {

    fun zipFile(zos: ZipOutputStream, file: File, baseDir: String) {
        var dir = baseDir
        if (!file.exists()) {
            // A missing path is skipped without error.
            return
        }
        if (file.isFile) {
            // 压缩文件
            val bis = BufferedInputStream(file.inputStream())
            // 将当前文件作为一个zip实体写入压缩文件实现压缩
            zos.putNextEntry(ZipEntry(dir + file.name))
            val bufs = ByteArray(1024 * 4)
            /*
             * 读取当前文件写入到压缩文件 使用一个方便携带大小的字节数组作为中转，读到内存，再从内存写到外存
             */
            var read: Int = bis.read(bufs)
            // Copies the file in 4 KB chunks until read returns -1.
            while (read != -1) {
                zos.write(bufs, 0, read)
                read = bis.read(bufs)
            }
            bis.close()
        } else if (file.isDirectory && !file.isHidden) {
            // 文件夹 并且不为被隐藏的文件
            dir += file.name + File.separator
            // An empty directory produces no entry, since only files call putNextEntry.
            for (f in file.listFiles()) {
                zipFile(zos, f, dir)
            }
        }
    }

    fun zipFile(fs: List<String>, target: String) {
        var zos: ZipOutputStream? = null
        try {
            val tarFile = File(target)
            zos = ZipOutputStream(BufferedOutputStream(FileOutputStream(tarFile)))
            for (f in fs) {
                zipFile(zos, File(f), "")
            }
        } catch (e: Exception) {
            // Errors are only printed, and the archive written so far is left at target.
            e.printStackTrace()
        } finally {
            // 自动关流
            if (zos != null) {
                // Closes the last open entry before the stream is closed.
                zos.closeEntry()
                zos.close()
            }
        }
    }
}
